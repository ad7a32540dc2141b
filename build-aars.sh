#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR of the classpath given in $1 into
# target/classes, then makes R and the resource APK with aapt over src/main/res and every AAR's res.
set -euo pipefail
shopt -s nullglob
aars=target/aars gen=target/generated-r
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" target/classes
res=(-S src/main/res)
packages=com.landatro.choosecountry
IFS=: read -ra files <<< "$1"
for aar in "${files[@]}"; do
  dir=$aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d target/classes
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$gen" -F target/resources.ap_
javac -nowarn -d target/classes $(find "$gen" -name R.java)
